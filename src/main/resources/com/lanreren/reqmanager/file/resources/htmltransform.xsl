<?xml version="1.0" encoding="iso-8859-1"?>
<!-- Turns the xml of RequirementSet.toXMLHTML into one HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="US-ASCII"/>

<xsl:template match="/RequirementSet">
<html>
<head><title><xsl:value-of select="@Name"/></title></head>
<body>
<h1><xsl:value-of select="@Name"/></h1>
<p>Author: <xsl:value-of select="@Author"/><br/>
Company: <xsl:value-of select="@Company"/><br/>
Project ID: <xsl:value-of select="@ProjectID"/></p>
<div style="white-space: pre-wrap"><xsl:value-of select="Description"/></div>
<xsl:apply-templates select="Category"/>
</body>
</html>
</xsl:template>

<xsl:template match="Category">
<h2><xsl:value-of select="@Name"/></h2>
<xsl:for-each select="Requirement">
<h3><xsl:value-of select="@Name"/></h3>
<div style="white-space: pre-wrap"><xsl:value-of select="."/></div>
<p>ID: <xsl:value-of select="@ID"/><br/>
Test ID: <xsl:value-of select="@TestID"/><br/>
Testable: <xsl:value-of select="@Testable"/><br/>
Level: <xsl:value-of select="@Level"/></p>
</xsl:for-each>
</xsl:template>

</xsl:stylesheet>
