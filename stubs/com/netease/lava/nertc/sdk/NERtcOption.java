// Stand-in for the NetEase NERTC SDK (not served): engine start options (the app sets none).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
}
