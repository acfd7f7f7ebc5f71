/*
 * Supplies MessageInfo for message classes that extend zzke, through one shared INSTANCE.
 * isSupported checks that subclass relation. messageInfoFor makes the same check, then calls
 * zzl(3, null, null) on what zzke.d returns for the class and casts the result.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzke;

public final class MessageInfoFactory implements MessageInfoFactoryApi {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class messageType) {
        if (!zzke.class.isAssignableFrom(messageType)) {
            // An unsupported type throws IllegalArgumentException naming the class.
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        }
        try {
            return (MessageInfo) zzke.d(messageType.asSubclass(zzke.class)).zzl(3, null, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
        }
    }

    @Override
    public final boolean isSupported(Class messageType) {
        return zzke.class.isAssignableFrom(messageType);
    }
}
