// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfd {
    private byte[] data;

    public zzfd() {
        this(0);
    }

    public zzfd(int size) {
        this.data = new byte[size];
    }

    public int zza() {
        return 0;
    }

    public int zzc() {
        return 0;
    }

    public int zzd() {
        return 0;
    }

    public int zzk() {
        return 0;
    }

    public byte[] zzH() {
        return data;
    }

    public void zzA(zzfc target, int length) {
    }

    public void zzC(int size) {
    }

    public void zzD(byte[] data, int limit) {
        this.data = data;
    }

    public void zzE(int limit) {
    }

    public void zzF(int position) {
    }

    public void zzG(int bytes) {
    }
}
