// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. The debugger
// settings handed to ATSDK.setDebuggerConfig: a log level.
package com.anythink.core.api;

public class ATDebuggerConfig {

    private final int debugLogLevel;

    private ATDebuggerConfig(int debugLogLevel) {
        this.debugLogLevel = debugLogLevel;
    }

    public static class Builder {
        private final int debugLogLevel;

        public Builder(int debugLogLevel) {
            this.debugLogLevel = debugLogLevel;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(debugLogLevel);
        }
    }
}
