// Stand-in for the GDT ad SDK's server-side verification options (the user id that the
// network's server rewards); no server verifies here, so nothing is kept.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
