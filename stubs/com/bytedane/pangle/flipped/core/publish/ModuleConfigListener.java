/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.publish;

import com.bytedane.pangle.flipped.core.model.error.SdkError;

public interface ModuleConfigListener {
    void onSuccess();

    void onFail(SdkError sdkError);
}
