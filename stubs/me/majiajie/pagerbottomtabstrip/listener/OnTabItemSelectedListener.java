package me.majiajie.pagerbottomtabstrip.listener;

/** Stand-in for the pager-bottom-tab-strip library's listener (no registry serves it here). */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
