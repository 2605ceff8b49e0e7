// Stand-in for FlycoDialog (com.flyco.dialog): only the members supei calls.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
