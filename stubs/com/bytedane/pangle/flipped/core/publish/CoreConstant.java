/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.publish;

public class CoreConstant {
    public static final String TAG = "CoreAdSdk";
}
