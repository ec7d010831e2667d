/*
 * Starts the CTCC enrollment chain when run. It asks the owner to disconnect and delete for the
 * current city's code, and CtccAppletCheckCallback continues from there. The later steps read its
 * three fields through their parent references.
 */
package app.dornevan.carrier;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;

class CtccEnrollRunnable implements Runnable {

    final CtccBinder owner;
    final ResultCallback callback;
    final TSMEnrollCardRequest request;

    CtccEnrollRunnable(CtccBinder owner, ResultCallback callback, TSMEnrollCardRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        owner.disconnectAndDelete(
                JiangsuCityRegistry.getCurrentCity().getCityCode(),
                new CtccAppletCheckCallback(this)
        );
    }
}
