/*
 * Provides a password-entry EditText that takes no typed characters itself. Input happens in a
 * separate CKbdActivity, and the field shows only one mask string per character counted by a
 * CKbdJniLib session. setupFromOptions must run first: it creates that session under a random
 * UUID, copies a KbdStyle into the session and into view fields, and sets initialized, which most
 * other methods check before delegating to jniLib. Each of the three ways of opening the keyboard
 * (focus, touch-up, openKeyboard) starts the activity with a Bundle built from those fields. It
 * also registers a local broadcast receiver tied to the session handle, which redraws the mask
 * when status arrives. release unregisters the receiver and destroys the session.
 */
package cn.zalreria.iprotect.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.UUID;

/**
* 密码输入EditText控件
* */
public class CEditText extends EditText{
	
	/**
	 * Prefix of the command action sent toward the keyboard; sendCloseCommand appends "_" and the
	 * session handle so the command addresses only this field's keyboard.
	 */
	private String actionPrefix = "CKBD.ACTION_" + "EDIT" + "." + "HANDLE";
	/**
	 * Prefix of the status action this view listens for; InfoReceiver, registerReceiver and
	 * getReceiverAction all append "_" and jniLib.handle the same way, so all three must stay in
	 * agreement.
	 */
	private String handleActionPrefix = "CET.ACTION_" + "EDIT" + "." + "HANDLE";
	
	/**通知广播接收器，外部请勿修改*/
	private InfoReceiver receiver = null;
	/**C程序接口，外部请勿修改*/
	private CKbdJniLib jniLib = null;
	/**会话句柄，外部请勿修改*/
	private String kbdHandle = null;
	/**密码明文输入时的掩码字符*/
	private String maskString = "*";
	/**文字颜色*/
	private int textColor = Color.BLACK;
	/**密码输入键盘按下按键时是否震动反馈*/
	private boolean vibrator = false;
	/**初始化标志，true初始化成功，false初始化不成功或者未初始化*/
	private boolean initialized = false;
	/**软键盘皮肤*/
	private short softkbdView = 0;
	/**软键盘类型*/
	private short softkbdType = 0;
	/**打开密码键盘时清除原有内容*/
	private boolean clearOnOpen = true;
	/**在onPause时是否清空输入值*/
	private boolean clearWhenOnPause = true;
	/**输入完成时的处理模式*/
	private short finishMode = 0;
	/**是否通过弹出方式启动密码键盘*/
	private boolean popMode = true;
	
	/**是否使用透镜，true，使用透镜，false，不使用透镜*/
	private boolean zoomOut = false;
	/**
	 * Default lens scales; they reach the keyboard only through buildExtras and are replaced by
	 * setZoomScale or setupFromOptions.
	 */
	private float zoomScaleX = 0.6666667f;
	private float zoomScaleY = 0.6666667f;

	private Context context;
	/**
	 * Soft-input mode captured when focus arrives and written back, with the forward-navigation
	 * flag added, when focus leaves.
	 */
	private int savedSoftInputMode;
	
	public CEditText(Context c){
		super(c);
		this.context = c;
	}
	
	public CEditText(Context c, AttributeSet attrs){
		super(c, attrs);
		this.context = c;
	}
	
	public CEditText(Context c, AttributeSet attrs, int defStyle){
		super(c, attrs, defStyle);
		this.context = c;
	}
	
	/**
	 * Packs the current settings into the launch intent for CKbdActivity, including the session
	 * handle under cEditTextName; all three opening paths use it, so a new setting must be added
	 * here to reach the keyboard.
	 */
	private Bundle buildExtras(){
		Bundle extras = new Bundle();
		extras.putString("cEditTextName", kbdHandle);
		extras.putBoolean("kbdVibrator", vibrator);
		extras.putString("maskStr", maskString);
		extras.putInt("textColor", textColor);
		extras.putShort("softkbdView", softkbdView);
		extras.putShort("softkbdType", softkbdType);
		extras.putShort("finishMode", finishMode);
		extras.putBoolean("popMode", popMode);
		extras.putBoolean("isZoomOut", zoomOut);
		extras.putFloat("zoomOutScaleX", zoomScaleX);
		extras.putFloat("zoomOutScaleY", zoomScaleY);
		extras.putBoolean("clearWhenOnPause", clearWhenOnPause);
		return extras;
	}
	
	private void setupTouchListener(){
		this.setOnTouchListener(new CEditTextTouchListener(this));
	}
	
	private class InfoReceiver extends BroadcastReceiver{
		/**
		 * Computed when the receiver is constructed, which registerReceiver only does on paths
		 * that have already passed the initialized check, so jniLib is set.
		 */
		String actionName = handleActionPrefix + "_"+jniLib.handle;
		String updateInfo = "UpdateInfo";
		String closeInfo = "CloseInfo";
		String openInfo = "OpenInfo";
		String lastInfo;
		int handle;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(actionName)){
				// Besides the action, the integer handle in the extras must equal the session's; a
				// broadcast without that extra reads as -1 and is ignored.
				handle = intent.getIntExtra("CKbdHandle", -1);
				if(handle == jniLib.getHandle()){
					
					// Info values are compared case-insensitively: an update redraws the mask, a
					// close redraws it and, when finishMode is 0, stops listening, and an open
					// does nothing.
					lastInfo = intent.getStringExtra("CKbdInfo");
					if(lastInfo == null){
						return;
					}
					//判断是否密码长度发生变化
					if(lastInfo.toLowerCase().compareTo(updateInfo.toLowerCase()) == 0){
						fillMask();
					}
					//判断密码键盘是否已经关闭
					if(lastInfo.toLowerCase().compareTo(closeInfo.toLowerCase()) == 0){
						fillMask();
						//完成模式为0时注销广播接收器
						if(finishMode == 0){
							// Any other finish mode keeps the receiver, so updates still arrive
							// until sendCloseCommand or release.
							unregisterReceiver();
						}
					}
					//判断密码键盘是否已经打开
					if(lastInfo.toLowerCase().compareTo(openInfo.toLowerCase()) == 0){
						
					}
				}
			}
		}
		
	}
	
	private void unregisterReceiver(){
		// Returning early when nothing is registered makes repeated calls from the receiver,
		// sendCloseCommand and release do nothing.
		if(receiver == null){
			return;
		}
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		// Clearing the field lets registerReceiver register afresh on the next opening.
		receiver = null;
	}
	
	/**按当前输入长度填充掩码字符*/
	private void fillMask(){
		// Repeats maskString once per character counted by jniLib: a length of 4 with mask "*"
		// gives "****", and a length of 0 empties the field; the cursor is then moved to the end.
		String mask = "";
		for(int i = 0; i<jniLib.getContentLength(); i++){
			mask += maskString;
		}
		this.setText(mask);
		this.setSelection(this.length());
	}
	
	private void registerReceiver(){
		
		// Keeps at most one receiver per view, so reopening the keyboard while one is registered
		// reuses it.
		if(receiver != null){
			return;
		}
		
		String actionName = handleActionPrefix + "_" +jniLib.handle;
		receiver = new InfoReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionName);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	/**
	* 判断密码是否匹配
	* @param pinCiphertext:密文
	* @return true，匹配成功，false不匹配或未初始化
	* */
	public boolean verifyPin(String pinCiphertext) {
		if(!initialized){
			return false;
		}
		return jniLib.setBlobKey(pinCiphertext);
	}

	/**
	* 获取上一次用户输入的密码字段的强度
	* @return 密码的强度，未初始化时返回'\0'
	* */
	public char getComplexDegree() {
		if(!initialized){
			return '\0';
		}
		return jniLib.getDegree();
	}

	/**
	* 返回加密后的密文
	* @return 密文字节数组
	* */
	public byte[] getEncryptedPinCode() {
		if(!initialized){
			return null;
		}
		return jniLib.getEncryptedPinCode();
	}

	/**
	* 获得用户输入内容的长度
	* @return 用户输入内容的长度
	* */
	public short getLength() {
		if(!initialized){
			return 0;
		}
		return jniLib.getContentLength();
	}

	/**
	* 返回测量值
	* @return 测量值
	* */
	public String getMeasureValue(){
		// Reads jniLib without the initialized guard, so setupFromOptions must already have run.
		return jniLib.getMeasureValue();
	}
	
	public String getReceiverAction()
	{
		// Returns the same action string InfoReceiver filters on, so outside code can send status
		// broadcasts to this field.
		return handleActionPrefix + "_"+jniLib.handle;
	}

	/**
	* 获得动态库的版本号
	* @return 动态库的版本号
	* */
	public long getVersion() {
		if(!initialized){
			return 0;
		}
		return jniLib.getVersion();
	}

	/**
	 * Adds no items, leaving the context menu empty.
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
	}

	@Override
	public void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		if(focused){
			//临时禁止显示输入法
    		savedSoftInputMode = ((Activity) context).getWindow().getAttributes().softInputMode;
    		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        	// Hides the system input method so that text comes only through CKbdActivity.
        	imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        	this.setCursorVisible(true);
        	this.requestFocus();
        	// Before setup, gaining focus only shows the cursor and launches nothing.
        	if(!initialized){
        		return;
        	}
        	//打开密码键盘Activity
        	Intent mobileIntent = new Intent(context, CKbdActivity.class);
        	mobileIntent.putExtras(buildExtras());
        	context.startActivity(mobileIntent);
        	//清除密码明文
        	if(clearOnOpen){
    			// Clearing runs after the activity starts but before fillMask, so the mask drawn
    			// reflects the session after clearing.
    			jniLib.clearPlaintext();
    		}
        	//填充掩码字符和显示光标
        	fillMask();
        	registerReceiver();
        	this.setSelection(this.length());
		}else{
			//隐藏输入法
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        	this.setCursorVisible(false);
        	((Activity) context).getWindow().setSoftInputMode(savedSoftInputMode | WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截Home键、搜索键、返回键和菜单键
		int backKey = 4;
		int homeKey = 3;
		int searchKey = 84;
		int menuKey = 82;
		// Back, home, menu and search return false so they pass on; every other key returns true
		// without calling super, so hardware keys never type into the field.
		if(keyCode == backKey || keyCode == homeKey || keyCode == menuKey || keyCode == searchKey){
			return false;
		}
		return true;
	}
	
	public boolean onTouchEvent(MotionEvent event){
		// Before setup every touch is consumed with no effect.
		if(!initialized){
			return true;
		}
		// The keyboard opens on finger lift, with the same steps as on focus.
		if(event.getAction()==MotionEvent.ACTION_UP){
			this.requestFocus();
        	//打开密码键盘Activity
        	Intent mobileIntent = new Intent(context, CKbdActivity.class);
        	mobileIntent.putExtras(buildExtras());
        	context.startActivity(mobileIntent);
        	//清除密码明文
        	if(clearOnOpen){
    			jniLib.clearPlaintext();
    		}
        	//填充掩码字符和显示光标
        	fillMask();
        	registerReceiver();
		}
		// After setup, super still handles every event; the cursor is then forced back to the end,
		// so a tap cannot place it inside the mask.
		super.onTouchEvent(event);
		this.setSelection(this.length());
		return true;
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		if(visibility == View.INVISIBLE && this.hasFocus()){
			((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		}
		super.onVisibilityChanged(changedView, visibility);
	};
	
	/**
	* 设置输入字符集
	* @param accepts:可输入的字符集合
	* */
	public void setAccepts(String accepts){
		if(!initialized){
			return;
		}
		jniLib.setAccepts(accepts);
	}
	
	/**
	 * setAlgorithmCode, setDictionaryFilter, setFinishMode, setHashRandom, getMeasureValue and
	 * verifySignature call jniLib with no initialized check, so they need setupFromOptions first;
	 * the guarded setters are silently ignored before it.
	 */
	public void setAlgorithmCode(String algoCode) {
		jniLib.setAlgorithmCode(algoCode);
	}

	/**
	* 设置计算因子
	*/
	public void setCalcFactor(String calcFactor) {
		if(!initialized){
			return;
		}
		jniLib.setKbdFactor(calcFactor);
	}

	public void setChallengeCode(byte[] challengeCode) {
		if(!initialized){
			return;
		}
		jniLib.setChallengeCode(challengeCode);
	}

	/**
	* 设置内容限制
	*/
	public void setContentType(int contentLimit) {
		if(!initialized){
			return;
		}
		jniLib.setContentType(contentLimit);
	}

	public void setDictionaryFilter(String filterString){
		jniLib.setDictionaryFilter(filterString);
	}
	
	/**
	* 设置输入完成时的处理模式
	* @param finishMode:完成模式
	* */
	public void setFinishMode(short finishMode) {
		// Also kept locally, because buildExtras sends it and InfoReceiver reads it to decide
		// whether a close ends listening.
		this.finishMode = finishMode;
		jniLib.setFinishMode(finishMode);
	}

	public void setHashRandom(String hashRandomCode){
		jniLib.setHashRandom(hashRandomCode);
	}
	
	public void setHighlightColor(int color){
		 super.setHighlightColor(color);
	}
	
	/**
	* 设置输入内容的最大长度
	* @param maxLength:输入内容的最大长度
	* */
	public void setMaxLength(short maxLength) {
		if(!initialized){
			return;
		}
		jniLib.setMaxLength(maxLength);
	}

	/**
	* 设置密码键盘内部运行模式
	* */
	public void setMode(short modeType) {
		if(!initialized){
			return;
		}
		jniLib.setMode(modeType);
	}
	
	/**
	* 设置输入内容的最小长度
	* @param minLength:输入内容的最小长度
	* */
	public void setMinLength(short minLength) {
		if(!initialized){
			return;
		}
		jniLib.setMinLength(minLength);
	}

	/**
	* 设置密码键盘弹出类型
	* */
	public void setSoftkbdMode(short popMode) {
		if(!initialized){
			return;
		}
		jniLib.setKbdMode(popMode);
	}

	/**
	* 设置软件键盘样式
	* */
	public void setSoftkbdStype(short style) {
		if(!initialized){
			return;
		}
		jniLib.setKbdStyle(style);
	}

	/**
	* 设置软件键盘类型
	* */
	public void setSoftkbdType(short type) {
		if(!initialized){
			return;
		}
		jniLib.setKbdType(type);
	}

	/**
	* 通过密码键盘参数设置软键盘
	* @param kbd:软键盘参数，参见KbdStyle类
	* @return 参数为空返回false，否则返回true
	* */
	public boolean setupFromOptions(KbdStyle kbd) {
		if(kbd == null){
			return false;
		}
		// A second call after success returns true and ignores the new options; release must run
		// first to apply different ones.
		if(initialized){
			return true;
		}
		//生成会话句柄
		kbdHandle = UUID.randomUUID().toString();
		//初始化C程序接口
		jniLib = new CKbdJniLib(kbdHandle);
		//设置单行显示
		this.setSingleLine();
		//设置文字颜色
		this.setTextColor(kbd.backgroundColor);
		//类别与布局均为1时改用布局2
		if(kbd.category == 1 && kbd.layout == 1){
			kbd.layout = 2;
		}
		//传递相关参数
		jniLib.setKbdType(kbd.layout);
		jniLib.setKbdStyle(kbd.style);
		jniLib.setAccepts(kbd.allowedPattern);
		jniLib.setMaxLength(kbd.maxLength);
		jniLib.setMinLength(kbd.minLength);
		jniLib.setKbdRandom(kbd.vibrate);
		jniLib.setContentType(kbd.mode);
		// Shape 2 clears popMode and sends mode 0 instead; any other shape is passed through
		// unchanged.
		if(kbd.shape == 2){
			//不使用弹出方式
			popMode = false;
			jniLib.setKbdMode((short) 0);
		}else{
			jniLib.setKbdMode(kbd.shape);
		}
		jniLib.setSwitchMode(kbd.category);
		jniLib.setFinishMode(kbd.level);
		//复制附加属性值
		textColor = kbd.backgroundColor;
		vibrator = kbd.showText;
		softkbdView = kbd.theme;
		softkbdType = kbd.layout;
		clearOnOpen = kbd.enabled;
		clearWhenOnPause = kbd.visible;
		finishMode = kbd.level;
		// %c turns the char into a one-character mask string.
		maskString = String.format("%c", kbd.maskChar);
		zoomOut = kbd.zoomOut;
		zoomScaleX = kbd.keyHeightRatio;
		zoomScaleY = kbd.rowHeightRatio;
		//填充掩码字符串
		fillMask();
		//添加事件处理器
		setupTouchListener();
		// Set only after the session, mask and touch listener are ready, so guarded methods see
		// false until setup has finished.
		initialized = true;
		return true;
		
	}
	
	/**
	* 根据输入内容计算结果
	* @param content:输入内容
	* @return 计算结果，未初始化时返回null
	* */
	public String computeDigest(String content) {
		if(!initialized){
			return null;
		}
		return jniLib.getPinContent(content);
	}
	
	/**
	* 设置软键盘加透镜
	* @param scaleX:X方向透镜比例大小
	* @param scaleY:Y方向透镜比例大小
	* */
	public void setZoomScale(float scaleX, float scaleY){
		zoomOut = true;
		zoomScaleX = scaleX;
		zoomScaleY = scaleY;
	}
	
	/**
	* 检测输入值
	* @param value:待检测的值
	* @return 检测结果，未初始化时返回false
	* */
	public boolean checkValue(String value) {
		if(!initialized){
			return false;
		}
		return jniLib.setAppBlobKey(value);
	}

	/**
	* 密码输入结束，释放密码键盘资源
	* */
	public void release() {
		// Uses jniLib, so setupFromOptions must have run; afterwards the guarded methods return
		// their not-initialized values until setup runs again.
		if(receiver != null){
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
		receiver = null;
		jniLib.destroySession();
		initialized = false;
	}

	/**
	* 校验输入
	* @param pinCode:待校验的值
	* @return 校验结果，未初始化时返回false
	* */
	public boolean validateInput(String pinCode) {
		if(!initialized){
			return false;
		}
		return jniLib.setAppDerKey(pinCode);
	}

	/**
	* 检测用户密码长度是否满足长度限定
	* @return true，符合输入要求，false，不符合输入要求或未初始化
	*/
	public boolean checkLength(String height) {
		if(!initialized){
			return false;
		}
		return jniLib.setAppModulusKey(height);
	}

	/**
	* 检测用户密码字符是否满足字符限定配置
	* @return true，符合输入要求，false，不符合输入要求或未初始化
	* */
	public boolean checkPattern(String cert) {
		if(!initialized){
			return false;
		}
		return jniLib.setModulusKey(cert);
	}

	/**
	* 获取当前密码输入状态
	* @return 当前密码输入状态，未初始化时返回-1
	**/
	public short getState() {
		if(!initialized){
			return -1;
		}
		return jniLib.getVerify();
	}

	/**
	* 发送关闭密码键盘命令并注销广播接收器
	* */
	public void sendCloseCommand(){
		if(!initialized){
			return;
		}
		// Sends the close command on the command action with the handle extra, then unregisters at
		// once instead of waiting for a close status.
		Intent intent = new Intent();
		intent.setAction(actionPrefix + "_"+jniLib.handle);
		intent.putExtra("CKbdHandle", jniLib.handle);
		intent.putExtra("CKbdCommand", "close");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		unregisterReceiver();
	}
	
	/**
	* 返回最后一次错误码
	* @return 最后一次错误码
	*/
	public String getResult(){
		if(!initialized){
			return null;
		}
		return jniLib.getLastError();
	}

	/**
	* 打开密码键盘
	**/
	public void openKeyboard(){
		if(!initialized){
			Log.e("DEBUG_INFO", "not initialize!");
			return;
		}
		// Unlike the focus and touch paths, this does not clear the plaintext, so earlier input is
		// kept and masked.
		Intent openIntent = new Intent(context, CKbdActivity.class);
		openIntent.putExtras(buildExtras());
    	context.startActivity(openIntent);
    	fillMask();
    	//注册广播接收器
        registerReceiver();
	}

	/**
	* 判断输入值是否匹配
	* @param value:待匹配的值
	* @return true匹配成功，false匹配失败或未初始化
	* */
	public boolean matchValue(String value) {
		if(!initialized){
			return false;
		}
		return jniLib.setDerKey(value);
	}
	
	/**
	* 对输入内容进行编码
	* @param content:输入内容
	* @return 编码结果，未初始化时返回null
	*/
	public String encodeContent(String content){
		if(!initialized){
			return null;
		}
		return jniLib.getContent(content);
	}

	/**
	* 清除密码框的内容
	* */
	public void clearText() {
		if(!initialized){
			return;
		}
		// Clears the session content and the visible mask together, so the field and the session's
		// length stay consistent.
		jniLib.clearPlaintext();
		this.setText("");
	}

	/**
	* 验证签名是否正确
	* @return true，验证通过，false，验证失败
	* */
	
	public boolean verifySignature(String level, String height) {
		return jniLib.setEccKey(level, height);
	}
}
