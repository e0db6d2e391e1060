package graphql

/** A GraphQL operation as the record store reads it: [D] its data, [T] what it answers, [V] its variables. */
interface Operation<D : Operation.Data?, T, V : Operation.Variables?> {
    /** An operation's data. */
    interface Data

    /** An operation's variables. */
    interface Variables
}
