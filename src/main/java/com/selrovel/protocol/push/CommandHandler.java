/*
 * Runs push commands by name. Commands are registered into a static map shared by every
 * CommandHandler. apply reads the request's "cmd" header and submits each registered Command for
 * it to the IoExecutor. Each Command's string result is wrapped in an OK response and passed to
 * the caller's callback.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.android.IoExecutor;
import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandHandler implements Receive<Request, Response> {

    /**
     * Static, so registrations are shared by every handler instance; a name can map to several
     * commands, kept in registration order.
     */
    private static Map<String, List<Command>> commandMap = new HashMap<String, List<Command>>();

    public IoExecutor ioExecutor;

    public CommandHandler(IoExecutor ioExecutor) {
        this.ioExecutor = ioExecutor;
    }

    public static void register(String cmd, Command command) {
        List<Command> commands = commandMap.get(cmd);
        if (commands == null) {
            commands = new ArrayList<Command>();
            commandMap.put(cmd, commands);
        }
        commands.add(command);
    }

    @Override
    public void apply(final Request request, final Callback<Response> callback) {

        String cmd = request.header("cmd");
        // A missing payload becomes the empty string; bytes are decoded with the platform default
        // charset.
        final String payload = request.payload() != null ? new String(request.payload()) : "";

        final List<Command> handelers = commandMap.get(cmd);
        if (handelers == null) {
            // An unregistered command name is answered right away with BAD_REQUEST, without using
            // the executor.
            callback.apply(Response.response(request, Constants.Status.BAD_REQUEST).build());
        } else {
            // Shared by every command for this request, so each command that reports data sends
            // its own OK response through the same callback.
            final Callback fcallback = new Callback<String>() {
                @Override
                public void apply(String data) {
                    Response response = Response.response(request, Constants.Status.OK).build();
                    response.payload(data.getBytes());
                    callback.apply(response);
                }
            };

            for (final Command command : handelers) {

                // The task is labelled with the command name; commands run on the executor, so
                // apply returns before any of them finishes.
                ioExecutor.submit(new IoExecutor.Task(cmd) {
                    @Override
                    public void run() {
                        command.doExecute(payload, fcallback);
                    }
                });
            }

        }
    }


    public static interface Command {
        void doExecute(String payload, Callback<String> callback);
    }
}
