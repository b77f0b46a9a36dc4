// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. How a splash ad
// was dismissed; the stand-in never shows one.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
