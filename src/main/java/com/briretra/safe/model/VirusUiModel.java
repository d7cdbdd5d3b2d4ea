/*
 * Carries one risk category code, with the allowed values as constants in VirusType. The setter
 * returns this for chaining and does not check the value.
 */
package com.briretra.safe.model;

import com.briretra.safe.StringFog;

public class VirusUiModel {

    public static class VirusType {
        /**
         * 隐私
         */
        public static final int PRIVACY = 0;

        /**
         * 网络
         */
        public static final int NETWORK = 1;

        /**
         * 安全
         */
        public static final int SECURITY = 2;

        private VirusType() {
            throw new IllegalStateException(StringFog.decrypt(""));
        }
    }

    /**
     * This field is package-private and defaults to 0, which equals PRIVACY until it is set.
     */
    int virusType;

    public int getVirusType() {
        return virusType;
    }

    public VirusUiModel setVirusType(int virusType) {
        this.virusType = virusType;
        return this;
    }

    @Override
    public String toString() {
        return StringFog.decrypt("") + virusType +
                '}';
    }
}
