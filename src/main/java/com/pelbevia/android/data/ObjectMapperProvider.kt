/*
 * Supplies one shared Jackson ObjectMapper with the Kotlin and Joda modules registered.
 */
package com.pelbevia.android.data

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import kotlin.jvm.JvmStatic

class ObjectMapperProvider {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the mapper is created once even if first
         * accessed from several threads.
         */
        private val lazyMapper = lazy { createMapper() }

        @JvmStatic
        val instance: ObjectMapper
            get() = lazyMapper.value

        private fun createMapper(): ObjectMapper {
            return ObjectMapper().registerModule(KotlinModule())
                    .registerModule(JodaModule())
        }
    }
}
