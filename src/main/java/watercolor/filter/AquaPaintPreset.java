package watercolor.filter;

import android.content.Context;

public class AquaPaintPreset extends FilterPreset
{
	public AquaPaintPreset(final Context context)
	{
		a = createFilter(context);
	}
	
	public l7.a_2 createFilter(final Context context)
	{		
		a = new AquaPaintFilter(context);
		return a;
	}
}
