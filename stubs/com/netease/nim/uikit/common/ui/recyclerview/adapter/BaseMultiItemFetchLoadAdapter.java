// Stand-in for the NetEase IM UIKit (not served): the chat list adapter, here only the type the
// message view holders take.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseMultiItemFetchLoadAdapter {
}
