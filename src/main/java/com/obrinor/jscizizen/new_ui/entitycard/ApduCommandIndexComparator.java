/*
 * Sorts APDU commands in ascending order of their integer index.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import com.obrinor.justgo.nfc.entity.ApduCommand;

import java.util.Comparator;

/**
 * Orders the server's write commands by their index, the order they must reach the card in.
 */
class ApduCommandIndexComparator implements Comparator<ApduCommand> {

    ApduCommandIndexComparator(ScanEntityCardActivity activity) {
    }

    @Override
    public int compare(ApduCommand left, ApduCommand right) {
        // Integer.compare avoids the overflow a subtraction could cause; equal indices compare as
        // 0.
        return Integer.compare(left.getIndex(), right.getIndex());
    }
}
