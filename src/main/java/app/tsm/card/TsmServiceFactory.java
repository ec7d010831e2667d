/*
 * Creates the TsmOperation backed by TsmCardService, bound to the given ActionContext.
 */
package app.tsm.card;

import app.tsm.request.TsmOperation;
import lib.base.ActionContext;

public class TsmServiceFactory {

    public static TsmOperation create(ActionContext tsmConnection){
        return new TsmCardService(tsmConnection);
    }

}
