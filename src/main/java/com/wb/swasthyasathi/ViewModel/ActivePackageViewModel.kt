/*
 * Loads package data: a package model by token, and two paged package lists filtered by group id,
 * category code and implant id. Each call forwards to SwRepository.RepositoryFactory and swaps in
 * the returned LiveData, which callers must observe.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.PackageModel
import com.wb.swasthyasathi.models.packagemodule.PackageListImplantIdResponse
import com.wb.swasthyasathi.models.packagemodule.PackageListResponse

class ActivePackageViewModel : ViewModel() {
    private lateinit var packages: MutableLiveData<PackageModel>
    private lateinit var packageList: MutableLiveData<PackageListResponse>
    private lateinit var packageListForImplantID: MutableLiveData<PackageListImplantIdResponse>
    private val SWRepo = SwRepository()

    fun getPackage(authorizationToken: String): MutableLiveData<PackageModel> {
        packages = SwRepository.RepositoryFactory.getPackage(authorizationToken)
        return packages
    }

    fun getPackageList(authorizationToken: String,groupid:String,packageCategoryCode:String,implantsId:String,pageNo:String,pageSize:String): MutableLiveData<PackageListResponse> {
        packageList = SwRepository.RepositoryFactory.getPackageList(authorizationToken,groupid,packageCategoryCode,implantsId,pageNo,pageSize)
        return packageList
    }

    /**
     * Takes the same arguments as getPackageList, in the same order, but calls
     * getPackageListImplantId. It yields a PackageListImplantIdResponse instead of a
     * PackageListResponse.
     */
    fun getPackageListForImplantID(authorizationToken: String,groupid:String,packageCategoryCode:String,implantsId:String,pageNo:String,pageSize:String): MutableLiveData<PackageListImplantIdResponse> {
        packageListForImplantID = SwRepository.RepositoryFactory.getPackageListImplantId(authorizationToken,groupid,packageCategoryCode,implantsId,pageNo,pageSize)
        return packageListForImplantID
    }
}
