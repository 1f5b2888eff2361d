/*
 * Builds the download confirmation dialog for an ad. It is created on the foreground Activity
 * recorded by UnionActivityUtils when there is one, else on the passed Context, and its two
 * buttons forward to an OnDownloadDialogBtnClickListener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * SDK 弹窗。
 */
public final class UnionSDKDialog {

    /**
     * One method runs per button press; closing the dialog by back key or outside touch calls
     * neither, since no cancel listener is set.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    private UnionSDKDialog() {
    }

    /**
     * 下载确认弹窗：取消 → onCancel，下载 → onDownload。返回未显示的弹窗，由调用方 show()。
     * 调用方只在当前 Activity 存活时显示，故优先用它建窗（应用 Context 无法显示弹窗）。
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // appName is used if non-empty, else title, e.g. appName "" with title "Game" gives
        // "Game"; a null adInfo or no usable name gives the generic message.
        String name = adInfo == null ? null : (TextUtils.isEmpty(adInfo.appName) ? adInfo.title : adInfo.appName);
        return new AlertDialog.Builder(activity != null ? activity : context)
                .setTitle("下载提示")
                .setMessage(TextUtils.isEmpty(name) ? "确定下载该应用吗？" : "确定下载「" + name + "」吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .create();
    }
}
