/*
 * Reads a raw Android resource into one String line by line, ending every line, including the
 * last, with '\n'.
 */
package watercolor.filter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextResourceReader
{
    public static String readRawResource(Context context, int resId)
    {
        // InputStreamReader is given no charset, so the platform default decodes the bytes.
        BufferedReader reader=new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId)));
        StringBuilder text = new StringBuilder();
        while (true) {
            String line;
            try {
                line = reader.readLine();
            } catch (IOException e){
                e.printStackTrace();
                // a read error ends the text like the end of the stream
                line = null;
            }

            // A null line, whether from end of stream or a read error, closes the reader and
            // returns what was collected so far; an empty resource yields an empty string.
            if (line == null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return text.toString();
            }
            text.append(line);
            text.append('\n');
        }
    }
}
