/*
 * Sends the text typed into TextFunction's field to the service's editMessage call and closes the
 * screen once the reply callback runs.
 */
package unnamed;

import android.os.Bundle;

/**
 * Writes the message that the friend's board shows.
 */
public class MessageEditFunction extends TextFunction {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input.setHint("给TA的留言");
        button.setText("保存");
        button.setOnClickListener(v -> ApiClient.send(ApiClient.service.editMessage(input.getText().toString()), body -> finish()));
    }
}
