// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. The details of a
// download confirmation, which the stand-in never asks for.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
