/*
 * Flips the owning AgreementDialog's agreed flag on each click and swaps its choose image to
 * match.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

import com.obrinor.jscizizen.R;

class AgreementToggleListener implements View.OnClickListener {
  final AgreementDialog owner;
  
  AgreementToggleListener(AgreementDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    // The flag is flipped first and the image is chosen from the new value, so the icon always
    // shows the state just stored.
    this.owner.agreed = !this.owner.agreed;
    if (this.owner.agreed) {
      this.owner.chooseImage.setImageResource(R.mipmap.icon_agreement_choose);
    } else {
      this.owner.chooseImage.setImageResource(R.mipmap.icon_agreement_unchoose);
    } 
  }
}
