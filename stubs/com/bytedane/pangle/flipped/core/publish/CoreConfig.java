/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.publish;

/** What the app hands to {@link CoreAdSdk#initModule}. */
public class CoreConfig {
    public final String appId;

    public CoreConfig(String appId) {
        this.appId = appId;
    }
}
