/*
 * Collects stateless static helpers. Most build text from a fixed sequence of strings, numbers and
 * objects, either returning the finished string or a StringBuilder for the caller to keep
 * appending to. The rest map small integer codes to fixed state names, apply a scale-and-offset
 * formula, unwrap a binder read from a Parcel, build a field descriptor with one int property, and
 * fetch a list element after passing the list to another call. No method keeps state, so they can
 * be called in any order.
 */
package app.text;

import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.mlkit_common.zzbh;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.List;

public final class StringUtil
{
    /**
     * The binder is read before the parcel is recycled. Recycling hands the parcel back to the
     * platform pool, so the caller must not touch it after this call.
     */
    public static IObjectWrapper readBinderWrapper(final Parcel parcel) {
        final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }
    
    /**
     * The int goes into a fresh property object. Its built result is attached to the caller's
     * builder, and that builder is then built into the returned descriptor.
     */
    public static FieldDescriptor buildIntProperty(final int n, final FieldDescriptor.Builder builder) {
        final zzbh property = new zzbh();
        property.zza(n);
        return builder.withProperty(property.zzb()).build();
    }
    
    /**
     * The command's name, n and the whole list are passed to zzh.zzh first. The element is then
     * taken at n2, which is independent of n, and list.get throws IndexOutOfBoundsException when
     * n2 is outside 0 to size - 1.
     */
    public static Object getListElement(final zzbl command, final int n, final List list, final int n2) {
        zzh.zzh(command.name(), n, list);
        return list.get(n2);
    }
    
    /**
     * sb is modified in place, so the returned text holds whatever sb already contained followed
     * by the label.
     */
    public static String appendExceptionLabel(final RecyclerView recyclerView, final StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
    
    /**
     * Subtracts n2, multiplies by n3, then adds n4; for example (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffsetFloat(final float n, final float n2, final float n3, final float n4) {
        return (n - n2) * n3 + n4;
    }
    
    /**
     * The multiplication happens before the integer division, which keeps precision. For example,
     * 7 * 3 / 2 + 1 gives 21 / 2 = 10 and then 11, whereas 7 / 2 * 3 + 1 would give 10. The
     * product wraps silently if it exceeds the int range.
     */
    public static int scaleOffsetInt(final int n, final int n2, final int n3, final int n4) {
        return n * n2 / n3 + n4;
    }
    
    /**
     * Unmatched codes, including 0, return the four-letter text "null" rather than a null
     * reference.
     */
    public static String describeStep(final int n) {
        if (n == 1) {
            return "INITIALIZE";
        }
        if (n == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (n == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }
    
    /**
     * Codes 1 to 10 each map to one state name. Every other value reaches the default branch and
     * returns the text "null".
     */
    public static String describeInflaterState(final int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 10: {
                return "TRAILER";
            }
            case 9: {
                return "INFLATER_NEEDS_INPUT";
            }
            case 8: {
                return "INFLATING";
            }
            case 7: {
                return "INITIALIZE_INFLATER";
            }
            case 6: {
                return "HEADER_CRC";
            }
            case 5: {
                return "HEADER_COMMENT";
            }
            case 4: {
                return "HEADER_NAME";
            }
            case 3: {
                return "HEADER_EXTRA";
            }
            case 2: {
                return "HEADER_EXTRA_LEN";
            }
            case 1: {
                return "HEADER";
            }
        }
    }
    
    /**
     * Only 1 and 2 are recognised; any other code gives the text "null".
     */
    public static String describeTransport(final int n) {
        if (n == 1) {
            return "TLS";
        }
        if (n == 2) {
            return "PLAINTEXT";
        }
        return "null";
    }
    
    public static String describeMessagePart(final int n) {
        if (n == 1) {
            return "HEADER";
        }
        if (n == 2) {
            return "BODY";
        }
        return "null";
    }
    
    public static String describeDirection(final int n) {
        if (n == 1) {
            return "INBOUND";
        }
        if (n == 2) {
            return "OUTBOUND";
        }
        return "null";
    }
    
    /**
     * new StringBuilder(prefix) throws NullPointerException when prefix is null, while a null
     * suffix is appended as the text "null". For example, ("id=", 4, ";") gives "id=4;".
     */
    public static String concatStringIntString(final String prefix, final int n, final String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix).toString();
    }
    
    /**
     * Starts from an empty builder, so a null text is appended as "null" instead of throwing.
     */
    public static String concatIntStringInt(final int n, final String text, final int n2) {
        return new StringBuilder().append(n).append(text).append(n2).toString();
    }
    
    public static String concatStringInt(final String prefix, final int i) {
        return new StringBuilder(prefix).append(i).toString();
    }
    
    public static String concatStringIntStringInt(final String prefix, final int n, final String middle, final int n2) {
        return new StringBuilder(prefix).append(n).append(middle).append(n2).toString();
    }
    
    public static String concatStringLong(final String prefix, final long lng) {
        return new StringBuilder(prefix).append(lng).toString();
    }
    
    /**
     * The fragment contributes its toString() text, or "null" when it is null.
     */
    public static String concatStringFragmentString(final String prefix, final Fragment fragment, final String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }
    
    public static String concatThreeStrings(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
    
    /**
     * Unlike the builder-based helpers, + turns a null str into "null" instead of throwing.
     */
    public static String concatTwoStrings(final String str, final String other) {
        return str + other;
    }
    
    public static String concatFourStrings(final String first, final String second, final String third, final String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }
    
    /**
     * Appends to the caller's builder in place, then returns its full contents.
     */
    public static String appendIntAndString(final StringBuilder sb, final int i, final String suffix) {
        return sb.append(i).append(suffix).toString();
    }
    
    public static StringBuilder newBuilderWithString(final String text) {
        return new StringBuilder().append(text);
    }
    
    public static String appendTwoStrings(final StringBuilder sb, final String first, final String second) {
        return sb.append(first).append(second).toString();
    }
    
    /**
     * Returns the builder unfinished so callers can append more before calling toString.
     */
    public static StringBuilder newBuilderIntString(final String s, final int n, final String suffix) {
        return new StringBuilder(s).append(n).append(suffix);
    }
    
    /**
     * The tag is passed first and the built message second, the reverse of this method's parameter
     * order. For example, ("retries: ", 3, tag) passes "retries: 3" as the message.
     */
    public static void reportConcatenatedMessage(final String prefix, final int count, final String tag) {
        zzdw.zze(tag, new StringBuilder(prefix).append(count).toString());
    }
    
    public static StringBuilder newBuilderTwoStrings(final String first, final String second) {
        return new StringBuilder().append(first).append(second);
    }
    
    public static StringBuilder newBuilderFiveParts(final String prefix, final int n, final String middle, final int n2, final String suffix) {
        return new StringBuilder(prefix).append(n).append(middle).append(n2).append(suffix);
    }
    
    public static StringBuilder newBuilderThreeStrings(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third);
    }
    
    public static StringBuilder newBuilderFiveStrings(final String first, final String second, final String third, final String fourth, final String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
    
    /**
     * Gives the same text as concatThreeStrings, except that a null str becomes "null" instead of
     * raising NullPointerException.
     */
    public static String concatThreeValues(final String str, final String second, final String third) {
        return str + second + third;
    }
}
