// Stand-in for the Getui push SDK (not served): command-result action codes.
package com.igexin.sdk;

public class PushConsts {
    public static final int BIND_ALIAS_RESULT = 10010;
}
