/*
 * Lets the user pick the app language from the LanguageCode constants and applies it. setupViews
 * builds the list through buildLanguageList, which asks getSavedLanguage for the stored or device
 * language and marks the matching entry as selected. Taps come back through selectLanguage, which
 * only moves selectedIndex. Confirming with the action_select menu item saves the choice to Prefs,
 * applies the locale, shows an interstitial and restarts at HomeActivity.
 */
package com.talriren.watercolor.language;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bgstudio.ads.AdsManager;
import com.talriren.watercolor.R;
import com.talriren.watercolor.activity.HomeActivity;

import languagedata.LanguageAdapter;
import languagedata.LanguageCode;
import languagedata.LanguageSelectListener;
import languagedata.Prefs;

import app.ads.NativeAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class SettingLanguageActivity extends AppCompatActivity implements LanguageSelectListener {

    private RecyclerView recyclerLanguages;
    private Toolbar toolbar;
    /**
     * Position in LanguageCode.values(); it is shared by buildLanguageList, selectLanguage and the
     * menu handler, and it must stay within that array's range.
     */
    private int selectedIndex = 0;
    private final ArrayList<LanguageCode> languageItems = new ArrayList<>();
    private final ArrayList<LanguageCode> allLanguages = new ArrayList<>();

    /**
     * Returns the stored language code. With nothing stored, it looks for a constant whose code
     * equals the device language and records its position; if none matches, it falls back to the
     * English code. Example: nothing stored on a device whose language matches the third constant
     * sets selectedIndex to 2 and returns that constant's code.
     */
    private String getSavedLanguage() {
        String savedLanguage = Prefs.getString("key_language", "default");
        if (savedLanguage.equals("default")) {
            String defaultLanguage = Locale.getDefault().getLanguage();
            for (int i = 0; i < allLanguages.size(); i++) {
                if (defaultLanguage.equals(allLanguages.get(i).code)) {
                    selectedIndex = i;
                    return allLanguages.get(i).code;
                }
            }
            savedLanguage = LanguageCode.English.code;
        }
        return savedLanguage;
    }

    /**
     * Clears languageItems and refills it from allLanguages, so the earlier addAll in setupViews
     * is replaced. The selected flag lives on the shared enum constants, so it persists for other
     * users of LanguageCode in the same process. If no code matches, nothing is marked and
     * selectedIndex keeps its previous value.
     */
    private void buildLanguageList() {
        languageItems.clear();
        String savedLanguage = getSavedLanguage();
        for (int i = 0; i < allLanguages.size(); i++) {
            LanguageCode languageCode = allLanguages.get(i);
            if (Objects.equals(languageCode.code, savedLanguage)) {
                languageCode.selected = true;
                selectedIndex = i;
                languageItems.add(languageCode);
            } else {
                languageCode.selected = false;
                languageItems.add(languageCode);
            }
        }
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbarLanguage);
        recyclerLanguages = findViewById(R.id.rcvLanguage);
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finishAffinity closes every activity in this task's stack, so Back from HomeActivity
        // cannot return to the language screen.
        finishAffinity();
    }

    private void applyLocale(Activity activity, String language) {
        // Thay đổi ngôn ngữ mặc định
        Locale locale = new Locale(language);
        // Changes the JVM-wide default, which getSavedLanguage later reads when nothing is stored.
        Locale.setDefault(locale);

        // Cập nhật Configuration
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        // Cập nhật ngôn ngữ mặc định cho Context hiện tại
        conf.setLocale(locale);
        // updateConfiguration only affects resources reached through this activity's Resources;
        // screens created later pick the language up from the saved preference or the API 33 path.
        res.updateConfiguration(conf, res.getDisplayMetrics());

        // Yêu cầu Android 13 (API 33) tự động lưu trữ thay đổi ngôn ngữ
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A plain language code such as "vi" is a valid single-subtag language tag.
            LocaleListCompat newLocaleList = LocaleListCompat.forLanguageTags(language);
            AppCompatDelegate.setApplicationLocales(newLocaleList);
        }
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(25f);

        // allLanguages gives buildLanguageList a stable source to copy from after it clears
        // languageItems.
        languageItems.addAll(Arrays.asList(LanguageCode.values()));
        allLanguages.addAll(Arrays.asList(LanguageCode.values()));
        buildLanguageList();

        LanguageAdapter languageAdapter = new LanguageAdapter(this, languageItems, this);
        recyclerLanguages.setAdapter(languageAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerLanguages.setLayoutManager(layoutManager);

        SimpleItemAnimator ani = (SimpleItemAnimator) recyclerLanguages.getItemAnimator();
        // Turning off change animations stops the row from flashing when its selected state is
        // redrawn.
        if (ani != null) ani.setSupportsChangeAnimations(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);

        findViews();
        setupViews();
        NativeAds.Companion.getInstance().loadNativeAd(this, findViewById(R.id.nativeAds), "screen_language");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Supplies the action_select item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.selected_pdfs, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select) {
            // Proceeds only when the constant's index field equals its position; if it does not,
            // nothing is saved and the screen stays open.
            if (LanguageCode.values()[selectedIndex].index == selectedIndex) {
                Prefs.putString("key_language", LanguageCode.values()[selectedIndex].code);
                Prefs.putBoolean("setting_default_language", true);

                applyLocale(this, LanguageCode.values()[selectedIndex].code);
                // goHome runs as the callback, so navigation waits until the interstitial step
                // finishes.
                AdsManager.Companion.getInstance().showInterstitial(this, this::goHome);
            }
            return super.onOptionsItemSelected(item);
        } else {
            // Any other item, such as the toolbar's home button, closes the screen without saving.
            finish();
        }
        return true;
    }

    @Override
    public void selectLanguage(int index) {
        selectedIndex = index;
    }
}
