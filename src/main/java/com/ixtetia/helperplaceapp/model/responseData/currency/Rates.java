/*
 * Holds exchange rates for a fixed set of currency codes. Each JSON key, such as "USD", is bound
 * by @SerializedName to a Float field that is read and written through getters and setters. Gson
 * ignores codes in the response that have no field here, and a listed code missing from the
 * response leaves its field null.
 */
package com.ixtetia.helperplaceapp.model.responseData.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding or renaming a field or public method changes that value and makes earlier serialized
 * Rates unreadable.
 */
public class Rates  implements Serializable
{

/**
 * Each rate is narrowed from the parsed double to float, which keeps about seven significant
 * digits. For example, 16234.5678 is held as 16234.568359375.
 */
@SerializedName("AED")
@Expose
private Float aed;
@SerializedName("USD")
@Expose
private Float uSD;
@SerializedName("HKD")
@Expose
private Float hKD;
@SerializedName("BDT")
@Expose
private Float bDT;
@SerializedName("EUR")
@Expose
private Float eUR;
@SerializedName("IDR")
@Expose
private Float iDR;
@SerializedName("INR")
@Expose
private Float iNR;
@SerializedName("KWD")
@Expose
private Float kWD;
@SerializedName("LKR")
@Expose
private Float lKR;
@SerializedName("MMK")
@Expose
private Float mMK;
@SerializedName("MOP")
@Expose
private Float mOP;
@SerializedName("MYR")
@Expose
private Float mYR;
@SerializedName("PHP")
@Expose
private Float pHP;
@SerializedName("PKR")
@Expose
private Float pKR;
@SerializedName("QAR")
@Expose
private Float qAR;
@SerializedName("SAR")
@Expose
private Float sAR;
@SerializedName("SGD")
@Expose
private Float sGD;
@SerializedName("THB")
@Expose
private Float tHB;

public Float getAed() {
return aed;
}

public void setAed(Float aed) {
this.aed = aed;
}

/**
 * Returns null when the response had no USD entry. Using it in arithmetic unboxes it, which then
 * throws NullPointerException.
 */
public Float getuSD() {
return uSD;
}

public void setuSD(Float uSD) {
this.uSD = uSD;
}

public Float gethKD() {
return hKD;
}

public void sethKD(Float hKD) {
this.hKD = hKD;
}

public Float getbDT() {
return bDT;
}

public void setbDT(Float bDT) {
this.bDT = bDT;
}

public Float geteUR() {
return eUR;
}

public void seteUR(Float eUR) {
this.eUR = eUR;
}

public Float getiDR() {
return iDR;
}

public void setiDR(Float iDR) {
this.iDR = iDR;
}

public Float getiNR() {
return iNR;
}

public void setiNR(Float iNR) {
this.iNR = iNR;
}

public Float getkWD() {
return kWD;
}

public void setkWD(Float kWD) {
this.kWD = kWD;
}

public Float getlKR() {
return lKR;
}

public void setlKR(Float lKR) {
this.lKR = lKR;
}

public Float getmMK() {
return mMK;
}

public void setmMK(Float mMK) {
this.mMK = mMK;
}

public Float getmOP() {
return mOP;
}

public void setmOP(Float mOP) {
this.mOP = mOP;
}

public Float getmYR() {
return mYR;
}

public void setmYR(Float mYR) {
this.mYR = mYR;
}

public Float getpHP() {
return pHP;
}

public void setpHP(Float pHP) {
this.pHP = pHP;
}

public Float getpKR() {
return pKR;
}

public void setpKR(Float pKR) {
this.pKR = pKR;
}

public Float getqAR() {
return qAR;
}

public void setqAR(Float qAR) {
this.qAR = qAR;
}

public Float getsAR() {
return sAR;
}

public void setsAR(Float sAR) {
this.sAR = sAR;
}

public Float getsGD() {
return sGD;
}

public void setsGD(Float sGD) {
this.sGD = sGD;
}

public Float gettHB() {
return tHB;
}

public void settHB(Float tHB) {
this.tHB = tHB;
}

}
