package app.store

import java.util.concurrent.Executor

/** Runs a store operation's work (ValueOperation's dispatcher). */
interface StoreExecutor : Executor
