/*
 * EditText that keeps a list of mentioned users. Each mention appears in the text as a prefix plus
 * the nickname: '#' for ids -101 and -102, '@' for all others. insertAtUser adds both the list
 * entry and the text token. When the cursor is inside or just after a token, backspace removes the
 * whole token and its entry. Selection changes push the cursor out of tokens. Typing a single '@'
 * notifies the listener, and emptying the text clears the list. The input connection wrapper turns
 * one-character soft-keyboard deletes into DEL key events so the key listener sees them.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.pelnono.imbase.model.entity.AtUserEntity;
import com.pelnono.imbase.widget.emotion.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

public class AtEditText extends AppCompatEditText {

    private Context context;
    /**
     * The scans search onward from the previous match, so the list order must follow the order of
     * the tokens in the text. Ids -101 and -102 are added at the head of the list.
     */
    private List<AtUserEntity> atUsers;
    /**
     * Set in onTextChanged and cleared in afterTextChanged, so nested change callbacks in between
     * are skipped.
     */
    private boolean textChanging = false;
    private OnAtInputListener atInputListener;

    public AtEditText(Context context) {
        super(context);
        init(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AtEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        atUsers = new ArrayList<AtUserEntity>();
        this.setOnKeyListener(new AtKeyListener(this));
        this.addTextChangedListener(new AtTextWatcher());
    }

    /**
     * 删除键事件
     */
    private class AtKeyListener implements View.OnKeyListener {
        private EditText editText;

        public AtKeyListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Action 0 is ACTION_DOWN, so each key press removes at most one token and the
            // matching up event passes through.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == 0) {
                String allContent = editText.getText().toString();
                int cursorPos = editText.getSelectionStart();
                List<Integer> params = new ArrayList<Integer>();
                int locUser = 0;
                if (atUsers != null && !atUsers.isEmpty()) {
                    // For each user, the scan finds that user's token at or after idx. It records
                    // the start and end of tokens that begin before the cursor, and stops at a
                    // token beginning at or after the cursor, or when a recorded end passes the
                    // cursor.
                    int idx = 0;
                    for (int i = 0; i < atUsers.size(); i++) {
                        String atUserStr = getAtPrefix(atUsers.get(i).getUserId()) + atUsers.get(i).getNickName();
                        int found = allContent.indexOf(atUserStr, idx);
                        if (found == -1) {
                            continue;
                        }
                        if (found < cursorPos) {
                            //@人的字符串的末尾位置
                            idx = found + atUserStr.length();
                            params.add(found);
                            params.add(idx);
                            // Index of the last recorded user; that entry is the one removed after
                            // the token is deleted.
                            locUser = i;
                            if (idx > cursorPos) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Acts only if the last recorded token ends at or after the cursor. For example,
                // with "hi @Ann x" and the cursor at 7, the token spans 3 to 7, so 7 >= 7 and the
                // result is "hi  x". Returning true consumes the key; otherwise a normal
                // one-character delete happens.
                if (params.size() > 0 && params.get(params.size() - 1) >= cursorPos) {
                    String newStr = allContent.substring(0, params.get(params.size() - 2)) + allContent.substring(params.get(params.size() - 1));
                    // The text is rebuilt through EmotionUtils so emotion spans are restored. The
                    // cursor then goes to the end of the text, not to where the token was.
                    SpannableString ss = EmotionUtils.INSTANCE.getEmotionContent(editText.getContext(), editText, newStr);
                    editText.setText(ss);
                    editText.setSelection(ss.length());
                    if (atUsers != null && atUsers.size() > 0) {
                        atUsers.remove(locUser);
                    }

                    // Reports 0 when no mentions remain. Otherwise it calls onSetState once for
                    // each remaining user, with a value chosen from that user's id.
                    if (atUsers.size() < 1) {
                        if (atInputListener != null) {
                            atInputListener.onSetState(0);
                        }
                    } else if (atInputListener != null) {
                        for (AtUserEntity atUser : atUsers) {
                            if (atUser.getUserId() == -100 && atUser.getUserId() == -101) {
                                atInputListener.onSetState(1);
                            } else if (atUser.getUserId() != -101) {
                                atInputListener.onSetState(2);
                            } else {
                                atInputListener.onSetState(3);
                            }
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns true when any entry has id -102, the marker for mentioning everyone.
     */
    public boolean hasAtAll() {
        //是否检查@全体
        if (atUsers != null && !atUsers.isEmpty()) {
            for (AtUserEntity user : atUsers) {
                if (user.getUserId() == -102) {//-102为@全体标志位
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 插入@人（选中某个群成员）
     */
    public void insertAtUser(long userId, String userName) {
        AtUserEntity atUser = new AtUserEntity();
        atUser.setUserId(userId);
        atUser.setNickName(userName);
        final String text = userName + " ";
        // Ids -101 and -102 go to the head of the list; all other users are appended.
        if (userId == -101) {
            this.atUsers.add(0, atUser);
        } else if (userId == -102) {
            this.atUsers.add(0, atUser);
        } else {
            this.atUsers.add(atUser);
        }

        int cursorPos = getSelectionStart();
        String allContent = getText().toString();
        // At cursor position 0 there is no previous character, so atSymbol stays empty and the
        // prefix is always inserted.
        String atSymbol = "";
        if (cursorPos != 0) {
            char atSymbolChar = allContent.toCharArray()[cursorPos - 1];
            atSymbol = atSymbolChar + "";
        }
        if (userId == -101) {
            // The prefix is skipped when the character before the cursor is already that symbol.
            // For example, with "hi @" and the cursor at 4, inserting Ann for an ordinary id gives
            // "hi @Ann " with no second '@'. A trailing space always follows the name.
            String newStr = allContent.substring(0, cursorPos) + ("#".equals(atSymbol) ? "" : "#") + text + allContent.substring(cursorPos, allContent.length());
            SpannableString ss = EmotionUtils.INSTANCE.getEmotionContent(context, AtEditText.this, newStr);
            setText(ss);
            setSelection(ss.length());
        } else if (userId == -102) {
            //@全体
            String newStr = allContent.substring(0, cursorPos) + ("#".equals(atSymbol) ? "" : "#") + text + allContent.substring(cursorPos, allContent.length());
            SpannableString ss = EmotionUtils.INSTANCE.getEmotionContent(context, AtEditText.this, newStr);
            setText(ss);
            setSelection(ss.length());
        } else {
            //@某个人
            String newStr = allContent.substring(0, cursorPos) + ("@".equals(atSymbol) ? "" : "@") + text + allContent.substring(cursorPos, allContent.length());
            SpannableString ss = EmotionUtils.INSTANCE.getEmotionContent(context, AtEditText.this, newStr);
            setText(ss);
            setSelection(ss.length());
        }
    }

    /**
     * Must match the prefix used in insertAtUser, or the deletion and cursor scans will not find
     * the tokens.
     */
    private String getAtPrefix(long userId) {
        if (userId == -101 || userId == -102) {
            return "#";
        } else {
            return "@";
        }
    }

    private class AtTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textChanging)
                return;

            textChanging = true;
            // Fires only when exactly one character was inserted and it is '@'. A paste of several
            // characters that includes '@' does not notify.
            if (count == 1 && !TextUtils.isEmpty(s) && '@' == s.toString().charAt(start)) {
                if (atInputListener != null) {
                    atInputListener.onAtCharacterInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            textChanging = false;
            // Empty text leaves no tokens, so all stored mentions are dropped with it.
            if (s.length() < 1 && atUsers != null) {
                atUsers.clear();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    private class AtInputConnection extends InputConnectionWrapper {
        public AtInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete from the keyboard is replayed as DEL down and up key
            // events, so AtKeyListener can remove a whole token. Every other delete request passes
            // through unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the default connection, which makes every soft-keyboard delete go through
        // AtInputConnection.
        return new AtInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Log.d("selStart:",String.valueOf(selStart));
        Log.d("selEnd:",String.valueOf(selEnd));
        String allContent = getText().toString();
        List<Integer> params = new ArrayList<Integer>();
        if (atUsers == null || atUsers.size() <= 0) {
            return;
        }
        // Uses the same token scan as the key listener, measured against selStart instead of the
        // cursor.
        int idx = 0;
        for (int i = 0; i < atUsers.size(); i++) {
            String atUserStr = getAtPrefix(atUsers.get(i).getUserId()) + atUsers.get(i).getNickName();
            int found = allContent.indexOf(atUserStr, idx);
            if (found == -1) {
                continue;
            }
            if (found < selStart) {
                //@人的字符串的末尾位置
                idx = found + atUserStr.length();
                params.add(found);
                params.add(idx);
                if (idx > selStart) {
                    break;
                }
            } else {
                break;
            }
        }
        // If the selection start lies inside a token or at its end, the cursor moves one past the
        // token end, past the space that insertAtUser adds. When that position is beyond the text
        // length, setSelection throws and the cursor falls back to the token end. For example,
        // with "hi @Ann" (length 7), 8 fails and 7 is used. The resulting selection change lands
        // after the token and causes no further move.
        if (params.size() > 0 && params.get(params.size() - 1) >= selStart) {
            //修正游标
            try {
                setSelection(params.get(params.size() - 1) + 1);
            } catch (Exception e) {
                setSelection(params.get(params.size() - 1));
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers affect later scans.
     */
    public List<AtUserEntity> getAtList() {
        return atUsers;
    }

    public void setAtList(List<AtUserEntity> atList) {
        // Keeps the caller's list instance, so the caller and this view share it afterwards.
        atUsers = atList;
    }

    public void setOnAtInputListener(OnAtInputListener listener) {
        atInputListener = listener;
    }

    public void clearAtUsers(){
        atUsers.clear();
    }

    public interface OnAtInputListener {
        void onAtCharacterInput();
        void onSetState(int state);
    }

}
