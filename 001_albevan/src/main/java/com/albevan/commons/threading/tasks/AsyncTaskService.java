package com.albevan.commons.threading.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import javax.swing.SwingWorker;

/**
 * Runs tasks off the Swing thread and calls back on it.
 */
public class AsyncTaskService {

	/**
	 * A failed task hands its cause to onFailure; a cancelled one a CancellationException.
	 */
	public <T> void executeTaskAsync(final Callable<T> task, final Consumer<T> onSuccess, final Consumer<Exception> onFailure) {
		new SwingWorker<T, Void>() {
			@Override
			protected T doInBackground() throws Exception {
				return task.call();
			}

			@Override
			protected void done() {
				final T result;
				try {
					result = get();
				} catch (ExecutionException exception) {
					onFailure.accept(exception.getCause() instanceof Exception ? (Exception) exception.getCause() : exception);
					return;
				} catch (Exception exception) {
					onFailure.accept(exception);
					return;
				}
				onSuccess.accept(result);
			}
		}.execute();
	}
}
