/*
 * Preset wrapping an AquaPaintFilter; createFilter stores the new filter in the inherited field
 * and also returns it.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class AquaPaintPreset extends FilterPreset
{
	public AquaPaintPreset(final Context context)
	{
		filter = createFilter(context);
	}
	
	public DefaultFilter createFilter(final Context context)
	{		
		filter = new AquaPaintFilter(context);
		return filter;
	}
}
