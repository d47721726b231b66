/*
 * Callback reporting an operation's result as text, or its failure reason.
 */
package com.welveto.listener;

public interface MyListener {
    public void onSuccess(String data);

    public void onFailure(String reason);
}
