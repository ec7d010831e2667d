package com.obrinor.weconexbaselibrary.widget;

import android.widget.RadioGroup;

/**
 * Bridges RadioGroup check changes to tab indices. It finds each tab whose generated id equals the
 * checked button's id and reports that index to the host's listener, if one is set.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TabHostWidget tabHostWidget;
    TabCheckListener(TabHostWidget tabHostWidget){
       this.tabHostWidget = tabHostWidget;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioGroup g = group;
        // This is -1 when nothing is checked, and -1 never matches, since generated ids start at
        // 1.
        int checkedRadioButtonId = g.getCheckedRadioButtonId();

        if(tabHostWidget.tabs.size()>0 && tabHostWidget.onTabCheckChangeListener != null){
            for(int i=0;i< tabHostWidget.tabs.size();i++){
                if(tabHostWidget.tabs.get(i).id == checkedRadioButtonId){
                    tabHostWidget.onTabCheckChangeListener.onTabChecked(i);
                }
            }
        }
    }
}
