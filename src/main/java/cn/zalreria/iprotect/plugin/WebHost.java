/*
 * Exposes to WebView page script a registry of up to eight keyboard managers, each addressed by a
 * string id the page chooses. createKeyBoard must run first for an id; every other keyboard method
 * scans the id list for it and forwards its arguments to the matching KbdManager. When the id is
 * unknown, those methods do nothing or return a fixed default. The id list and the manager list
 * share indices, so each add or remove touches both together. getCipherText uses no keyboard and
 * hands its arguments straight to AlgUtils.
 */
package cn.zalreria.iprotect.plugin;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.zalreria.iprotect.utils.AlgUtils;

import java.util.ArrayList;
import java.util.List;

public class WebHost {

    WebView webView;
    /**
     * Passed to every KbdManager this host constructs.
     */
    private Context context;
    /**
     * Parallel to keyboardIds: the manager at index i belongs to the id at index i, and insertion
     * order is kept, so index 0 is always the oldest surviving keyboard.
     */
    private List<KbdManager> keyboards;
    private List<String> keyboardIds;
    /**
     * Once this many keyboards exist, creating another evicts the oldest instead of failing.
     */
    private final int maxKeyboards = 8;

    public WebHost(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        keyboards = new ArrayList<KbdManager>();
        keyboardIds = new ArrayList<>();
    }

    @JavascriptInterface
    public void clearKeyBoard(String id) {
        // Linear search by id. Stored ids are never null because createKeyBoard refuses null, so a
        // null or unknown id matches nothing and the call is silently ignored.
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).clearPlaintext();
                return;
            }
        }
    }

    @JavascriptInterface
    public void closeKeyBoard(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).close();
                return;
            }
        }
    }

    /**
     * 新建键盘
     * */
    @JavascriptInterface
    public boolean createKeyBoard(String id) {
        // Rejecting null here keeps every stored id non-null, so the equals calls in the lookup
        // loops are always made on a real string.
        if(null==id)
            return false;

        int count=keyboards.size();
        // A duplicate id reports success without building a new manager, so the existing keyboard
        // and its settings are kept.
        for(int i=0; i<count; ++i) {
            if (keyboardIds.get(i).equals(id)) {
               return true;
            }
        }

        // For example, with eight ids already registered, a ninth create resets the first-created
        // manager and drops it at index 0 from both lists. The size stays at eight.
        if(keyboards.size()>=maxKeyboards) {
            keyboards.get(0).reset();
            keyboards.remove(0);
            keyboardIds.remove(0);
        }

        KbdManager keyboard = new KbdManager(context,id);
        // The new keyboard starts from a default style whose title is its id.
        KbdStyle consts = new KbdStyle();
        consts.title=id;
        keyboard.loadConfig(consts);
        keyboards.add(keyboard);
        keyboardIds.add(id);
        return true;
    }

    @JavascriptInterface
    public void destroyKeyBoard(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The manager is reset, then removed at the same index from both lists to keep
                // them aligned. Returning at once avoids iterating over the shifted indices.
                keyboards.get(i).reset();
                keyboards.remove(i);
                keyboardIds.remove(i);
                return;
            }
        }
    }

    @JavascriptInterface
    public String getCipherText(String masterKey, String workingKey,
                             String pin, String cardNo, String randomKey) {
        // AlgUtils fills this buffer as an out-parameter; the script receives whatever it appends,
        // or an empty string if nothing was appended.
        StringBuffer cipherText = new StringBuffer();
        AlgUtils.cipherText(masterKey,workingKey,pin,cardNo,randomKey,cipherText);
        return cipherText.toString();
    }

    @JavascriptInterface
    public char getComplexDegree(String id) {

        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).getChar();
            }
        }

        // Fixed character returned when no keyboard has this id.
        return 'E';
    }

    @JavascriptInterface
    public short getLength(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The length reported here comes from the manager's getMinLength, which is the
                // value setMaxLength below writes through setMinLength.
                return keyboards.get(i).getMinLength();
            }
        }

        return 0;
    }

    @JavascriptInterface
    public String getMeasureValue(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).getKeyValue();
            }
        }
        // Null lets the script tell an unknown id apart from any value a manager returns.
        return null;
    }

    @JavascriptInterface
    public String getPinValue(String id, String plainText) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).getEncryptedValue(plainText);
            }
        }
        return null;
    }

    @JavascriptInterface
    public String getValue(String id, String key) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The key string goes to the manager unchanged, and its result is passed straight
                // back.
                String keyParam=keyboards.get(i).getKeyParam(key);
                return keyParam;
            }
        }

        return null;
    }

    @JavascriptInterface
    public long getVersion(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).getTimestamp();
            }
        }

        // Zero is the fallback for an unknown id.
        return 0;
    }

    @JavascriptInterface
    public String lastError(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).getInputText();
            }
        }
        return null;
    }

    @JavascriptInterface
    public void openKeyBoard(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).show();
                return;
            }
        }
    }

    @JavascriptInterface
    public boolean publicKeyAppModulus(String id, String modulus) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // A false result covers two cases: a failed validation and an unknown id.
                return keyboards.get(i).validate(modulus);
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean publicKeyECC(String id, String modulus, String exponent) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // Both strings are forwarded together to the manager's setParam, and its boolean
                // result comes back to the script.
                return keyboards.get(i).setParam(modulus, exponent);
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean publicKeyModulus(String id, String modulus_sha1) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                return keyboards.get(i).containsKey(modulus_sha1);
            }
        }
        return false;
    }

    @JavascriptInterface
    public void setAccepts(String id, String regex) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setValue(regex);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setAlgorithmCode(String id, String algCode) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setHint(algCode);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setContentType(String id, int pos) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The integer position is passed through as a key index without range checks here.
                keyboards.get(i).setKeyIndex(pos);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setDictionaryFilter(String id, String filter) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setPattern(filter);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setFinishMode(String id, short way) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setFlags(way);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setKeyBoardRandom(String id, boolean flag) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setSecure(flag);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setKeyBoardStyle(String id, short style) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setKeyStyle(style);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setKeyBoardType(String id, short type) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setMaxLength(type);
                // Type 0 also turns pop mode off. Because view 1 in setKeyBoardView turns it on,
                // whichever of the two calls runs last decides the pop mode.
                if (type==0)
                    keyboards.get(i).setPopMode(false);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setKeyBoardView(String id, short view) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setViewType(view);
                // View 1 forces pop mode on; other view values leave pop mode as it was.
                if (view==1)
                    keyboards.get(i).setPopMode(true);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setMaxLength(String id, short maxLength) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The value passed as maxLength reaches the manager through setMinLength, the same
                // field getLength reads back via getMinLength.
                keyboards.get(i).setMinLength(maxLength);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setMinLength(String id, short minLength) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // The value passed as minLength reaches the manager through setCharType.
                keyboards.get(i).setCharType(minLength);
                return;
            }
        }
    }

    @JavascriptInterface
    public void setStateInterface(String id, String function) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                keyboards.get(i).setCallbackName(function);
                // The callback name is stored first. Then each call builds a new WebInfoCallback
                // bound to this host and gives it to the manager as its listener.
                keyboards.get(i).setListener(new WebInfoCallback(this));
                return;
            }
        }
    }

    /**
     * 设置界面的缩放倍率
     * */
    @JavascriptInterface
    public void setZoomOut(String id, float scaleX, float scaleY) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                // Both scale factors are forwarded as given; no bounds are applied here.
                keyboards.get(i).setZoomOut(scaleX, scaleY);
                return;
            }
        }
    }

    @JavascriptInterface
    public short verify(String id) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
               return keyboards.get(i).getKeyMode();
            }
        }
       // -1 is returned only when no keyboard has this id.
       return -1;
    }

    @JavascriptInterface
    public void setKeyBoardRandom(String id,short flag) {
        for(int i=0; i<keyboards.size(); ++i) {
            if (keyboardIds.get(i).equals(id)) {
                if(flag==0)
                    keyboards.get(i).setSecure(false);
                else
                    keyboards.get(i).setSecure(true);
                return;
            }
        }
    }

}
