package com.galtevia.divinelandbj.SZWaimai_yh.ui.base;

import java.util.ArrayList;

/**
 * A screen with a paged list: the presenter hands it the rows and tells it when paging ends.
 */
public interface ListView<T> {
    void setListData(ArrayList<T> list);

    void setLoadMoreEnable(boolean enable);

    void refreshorLoadMoreComplete(boolean isRefresh);
}
