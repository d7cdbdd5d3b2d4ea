/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.model.error;

public class SdkError {
    public final int code;
    public final String message;

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
