package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 提现结果界面
 **/
public interface ExtractResultView extends BaseView {
}
