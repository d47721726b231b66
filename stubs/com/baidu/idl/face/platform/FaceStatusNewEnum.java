// Stand-in for the Baidu face-liveness SDK (local module, not served): the end states of a liveness
// run that the app tells apart.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
