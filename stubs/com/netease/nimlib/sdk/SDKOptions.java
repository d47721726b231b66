// Stand-in for the NetEase IM SDK (not served): SDK start options (only the storage root is read).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
