package di

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DoubleCheckTest {

    @Test
    fun scopedProviderBuildsItsInstanceOnce() {
        var builds = 0
        val scoped = DoubleCheck.provider(Factory { Any().also { builds++ } })

        assertSame(scoped.get(), scoped.get())
        assertEquals(1, builds)
        assertSame(scoped, DoubleCheck.provider(scoped))
    }
}
