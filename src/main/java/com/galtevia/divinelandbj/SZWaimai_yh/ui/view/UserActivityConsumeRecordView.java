/*
 * Adds no members to BaseView; it exists only as a distinct type.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface UserActivityConsumeRecordView extends BaseView {
}
