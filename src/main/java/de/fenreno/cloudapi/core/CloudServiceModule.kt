/*
 * Dagger module binding the BackendService and AccountService interfaces to their implementation
 * classes, so that injecting either interface yields the matching implementation.
 */
package de.fenreno.cloudapi.core

import dagger.Binds
import dagger.Module

import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.core.backend.BackendServiceImpl
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.AccountServiceImpl

@Module
abstract class CloudServiceModule {
    @Binds
    internal abstract fun bindBackendService(impl: BackendServiceImpl): BackendService

    @Binds
    internal abstract fun bindAccountService(impl: AccountServiceImpl): AccountService
}
