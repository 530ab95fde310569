package com.telnotor.sha.id

import com.telnotor.sha.repository.ExternalServerApiRepositoryImpl
import com.telnotor.sha.repository.SearchKeywordRecordRepositoryImpl
import com.telnotor.sha.repository.ServerApiRepositoryImpl
import com.telnotor.sha.repository.interfaces.ExternalServerApiRepository
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * One instance of each repository for the whole app: the backend's client, the public-IP lookup
 * and the recent-search record.
 */
val repositoryModule: Module = module {
    single<ServerApiRepository> { ServerApiRepositoryImpl() }
    single<ExternalServerApiRepository> { ExternalServerApiRepositoryImpl() }
    single<SearchKeywordRecordRepository> { SearchKeywordRecordRepositoryImpl() }
}
