/*
 * Reads android-namespace attributes from XML resources, checking the raw parser for each
 * attribute before reading its TypedArray value. A color attribute becomes an EffectUtil built
 * from a color literal, an inflated resource or a default.
 */
package app.util2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class ComplexColorResources
{
  public static String getStringAttribute(TypedArray array, XmlPullParser parser, String attr, int index)
  {
    // The raw parser is checked first, so an attribute absent from the XML yields null whatever
    // the TypedArray holds.
    if (!hasAttribute(parser, attr)) {
      return null;
    }
    return array.getString(index);
  }

  public static boolean hasAttribute(XmlPullParser parser, String attr)
  {
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
  }

  public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs)
  {
    if (theme == null) {
      // Without a theme the attributes are read unstyled; with a theme, theme references can
      // resolve.
      return res.obtainAttributes(set, attrs);
    }

    return theme.obtainStyledAttributes(set, attrs, 0, 0);
  }

  public static EffectUtil resolveComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String attr, int index, int defaultColor)
  {
    if (hasAttribute(parser, attr)) {
      TypedValue value = new TypedValue();
      array.getValue(index, value);

      // color literal types are used directly
      if ((value.type >= 28) && (value.type <= 31)) {
        return new EffectUtil(null, null, value.data);
      }

      // Other values are taken as a resource reference. Inflation errors are logged and, like a
      // null result or a missing attribute, fall back to defaultColor.
      EffectUtil complexColor = null;

      Resources resources = array.getResources();
      int resourceId = array.getResourceId(index, 0);
      try
      {
        complexColor =  EffectUtil.inflate(resources, resourceId, theme);
      }
      catch (Exception e) {
        Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
      }

      if (complexColor != null) {
        return complexColor;
      }
    }

    return new EffectUtil(null, null, defaultColor);
  }
}
