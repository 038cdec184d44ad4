/*
 * Supplies a TextWatcher that puts a space after the 3rd and 7th digits of a phone number, then
 * after every 4 more. Only onTextChanged does anything. It removes all spaces, adds them back
 * where isSpacePhone allows, and writes the text with the watcher detached so the write doesn't
 * trigger it again. Last, it places the cursor.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class HavanaTextWatcher {

    public static TextWatcher getTextWatcher(final EditText mMobileET) {

        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {// 1234 5678 9
                if (s == null) {
                    return;
                }

                // True when the edited range ends before the end of the text, i.e. a mid-text
                // edit. For example, typing "4" at the end of "123" gives start 3, count 1 and
                // length 4, so it is false.
                boolean isCursorEnd = ((start + count) < s.length()); // 是否在中间输入
                // An edit at the end reformats only when the new length is a space position. In
                // the example above, length 4 qualifies, so "1234" becomes "123 4"; length 6 ("123
                // 45") does not and is left as typed.
                boolean hasSpace = (!isCursorEnd && isSpacePhone(s.length())); // 文本中是否空格满足格式

                // 输入的数字在
                //1. 手机号中间，2. 新输入的数字 + 原本中有空格 满足格式
                if (isCursorEnd || hasSpace) {
                    String newText = s.toString().replace(" ", "");
                    StringBuilder builder = new StringBuilder();

                    int addCount = 0;
                    for (int i = 0; i < newText.length(); i++) {
                        builder.append(newText.substring(i, i + 1));
                        // The argument is the builder's length after this digit plus one. For
                        // "12345" the check passes only at i=2, which gives "123 45".
                        if (isSpacePhone(i + 2 + addCount)) {
                            builder.append(" ");
                            addCount++;
                        }
                    }
                    // The watcher is detached so that setText doesn't call onTextChanged again.
                    mMobileET.removeTextChangedListener(this);
                    mMobileET.setText(builder);

                    // A mid-text edit of at most one character keeps the cursor near the edit
                    // point, stepping over a space and staying within the new length. Other edits
                    // put the cursor at the end.
                    if (isCursorEnd && count <= 1) {
                        if (isCursorEnd) {// 光标不能自动移动到末尾，只能保证在中间移动
                            if (count == 0) {
                                // A deletion (count 0): l is one past start minus before; if that
                                // is a space position, the cursor goes one back.
                                int l = (start - before) + 1;
                                if (isSpacePhone(l)) {
                                    mMobileET.setSelection(l - 1 <= 0 ? 0 : l - 1);
                                } else {
                                    mMobileET.setSelection(l < 0 ? 0 : (l > builder.length() ? builder.length() : l));
                                }
                            } else {
                                if (isSpacePhone((start - before) + count)) {
                                    int l = (start + count - before) + 1;
                                    mMobileET.setSelection(l >= builder.length() ? builder.length() : l);
                                } else {
                                    mMobileET.setSelection(Math.max(0, start + count - before));
                                }
                            }
                        }
                    } else {
                        mMobileET.setSelection(builder.length());
                    }

                    mMobileET.addTextChangedListener(this);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

    }

    // 长度为4，以及之后每隔5位（9、14……）的位置需要空格
    private static boolean isSpacePhone(int length) {
        // Returns false below 4. For example, 9 gives (9+1)%5 == 0 and so true, while 8 gives
        // false.
        if (length < 4) {
            return false;
        } else if (length == 4) {
            return true;
        }
        if ((length + 1) % 5 == 0) {
            return true;
        }
        return false;
    }

}
