package logging;

import app.helper.Logger;

/**
 * The same log lines as Logger, under the name the ad layer and the cut-out screens import.
 */
public class LogUtil extends Logger {
}
