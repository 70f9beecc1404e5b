package action

import io.reactivex.functions.Consumer

/**
 * What a subscriber of eventbus.EventBus does with each event of its type.
 */
interface EventAction<T> : Consumer<T>
