/* Stand-in for the MSA device-id SDK (not served by any registry): see README, stubs. */
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import java.util.UUID;

/** Reports support with an anonymous id that it makes. */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        String oaid = UUID.randomUUID().toString();
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
