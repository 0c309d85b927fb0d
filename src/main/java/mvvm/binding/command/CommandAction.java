/*
 * A bound command without arguments: views run call() on click (the main screen's tab commands).
 */
package mvvm.binding.command;

public interface CommandAction {
    void call();
}
