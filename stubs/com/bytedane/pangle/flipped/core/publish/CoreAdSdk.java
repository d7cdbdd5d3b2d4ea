/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.publish;

import android.app.Application;

import com.bytedane.pangle.flipped.core.model.error.SdkError;

public class CoreAdSdk {
    private static boolean agreePrivacy;

    public static void updateAgreePrivacyState() {
        agreePrivacy = true;
    }

    /** No remote module config: the modules stay as the app switched them. */
    public static void initModule(Application application, CoreConfig config, ModuleConfigListener listener) {
        if (config == null) {
            listener.onFail(new SdkError(-1, "no configuration"));
        } else {
            listener.onSuccess();
        }
    }

}
